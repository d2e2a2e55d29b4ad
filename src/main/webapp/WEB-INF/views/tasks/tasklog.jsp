<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>任务奖励记录</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>任务奖励记录</h3>
<form id="filter" onsubmit="load(1); return false">
	玩家ID <input name="userid" size="8"> <button>查询</button>
</form>
<div id="rows"></div>
<p><button onclick="load(page - 1)">上一页</button> 第 <span id="page"></span> 页 / 共 <span id="total"></span> 条 <button onclick="load(page + 1)">下一页</button></p>
<script>
var page = 1, size = 15, total = 0;
function load(p) {
	if (p < 1 || (p > 1 && (p - 1) * size >= total)) return;
	post('tasklog/query', $.extend(formData('#filter'), {page: p, rows: size}), function (j) {
		page = p; total = j.total; $('#page').text(page); $('#total').text(total);
		table('#rows', j.rows, [['ID', 'id'], ['任务ID', 'taskid'], ['任务内容', 'taskContent'], ['玩家ID', 'userid'], ['金币', 'giftscore'], ['VIP', 'giftvip'],
			['VIP天数', 'giftday'], ['经验', 'giftexp'], ['奖励时间', function (r) { return r.awardtime ? new Date(r.awardtime).toLocaleString() : ''; }]]);
	});
}
load(1);
</script>
</body>
</html>
