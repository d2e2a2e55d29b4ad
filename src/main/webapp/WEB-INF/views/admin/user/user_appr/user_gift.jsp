<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>金币收入记录</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>金币收入记录</h3>
<fieldset><legend>条件</legend>
	用户ID <input id="userid" value="${fn:escapeXml(userid)}" size="8">
	日期 <input type="date" id="sdate"> - <input type="date" id="edate">
	来源 <select id="type"><option value="">全部</option></select>
	<button onclick="draw()">查询</button>
</fieldset>
<table id="log" class="display">
	<thead><tr><th>用户ID</th><th>游戏ID</th><th>昵称</th><th>来源</th><th>金币</th><th>时间</th></tr></thead>
</table>
<script>
var types = {1: '邮件', 2: '任务', 3: '礼券', 4: '每日登录', 5: '转盘', 6: '兑换提现', 7: '网站充值', 8: '充值', 9: '抽奖', 10: '微信抽奖',
	11: '任务奖励', 12: '任务礼包', 13: '补偿', 14: '赠送', 15: '微信签到', 16: '竞猜'};
$.each(types, function (k, v) { $('#type').append($('<option>').val(k).text(v)); });
// the records are those of one player: the list is drawn once a user ID is given
var table;
function draw() {
	if (!$('#userid').val()) { alert('请输入用户ID'); return; }
	if (table) { table.fnDraw(); return; }
	table = grid('#log', 'usergift/paginate', ['userid', 'gameid', 'nickName',
		{mData: 'type', mRender: function (t) { return types[t] || t; }}, 'score', timeCol('actiontime')], function () {
		return {userid: $('#userid').val(), regDateRange: range('#sdate', '#edate'), type: $('#type').val()};
	});
}
if ($('#userid').val()) { draw(); }
</script>
</body>
</html>
