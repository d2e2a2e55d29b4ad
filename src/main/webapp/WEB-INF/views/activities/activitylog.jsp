<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>活动奖励记录</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>活动奖励记录</h3>
<form id="q" onsubmit="load(1); return false">玩家ID <input name="userid"> <button>查询</button></form>
<table border="1" id="list">
	<thead><tr><th>ID</th><th>玩家ID</th><th>活动ID</th><th>活动标题</th><th>活动内容</th><th>充值时间</th><th>充值金额</th><th>奖励金币</th></tr></thead>
	<tbody></tbody>
</table>
<p>共 <span id="total">0</span> 条 <button onclick="load(page - 1)">上一页</button> 第 <span id="pageNo">1</span> 页 <button onclick="load(page + 1)">下一页</button></p>
<script>
var page = 1;
function fmt(ms) {
	if (ms == null) { return ''; }
	var d = new Date(ms), p = function (n) { return (n < 10 ? '0' : '') + n; };
	return d.getFullYear() + '-' + p(d.getMonth() + 1) + '-' + p(d.getDate()) + ' ' + p(d.getHours()) + ':' + p(d.getMinutes()) + ':' + p(d.getSeconds());
}
function load(p) {
	if (p < 1) { return; }
	var params = formData('#q');
	params.page = p; params.rows = 10;
	$.post(ctx + '/activitylog/query', params, function (r) {
		page = p;
		$('#total').text(r.total); $('#pageNo').text(p);
		var tb = $('#list tbody').empty();
		$.each(r.rows, function (i, l) {
			$('<tr>').append($('<td>').text(l.id), $('<td>').text(l.userid), $('<td>').text(l.activityid),
				$('<td>').text(l.activityTitle || ''), $('<td>').text(l.activityContent || ''), $('<td>').text(fmt(l.paydate)),
				$('<td>').text(l.payfee), $('<td>').text(l.score)).appendTo(tb);
		});
	}, 'json');
}
load(1);
</script>
</body>
</html>
