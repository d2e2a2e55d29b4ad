<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>比赛报名</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>比赛报名</h3>
<fieldset><legend>查询</legend>
	用户ID <input id="userId" size="8"> 比赛场次 <input id="matchId" size="6"> 比赛ID <input id="gameId" size="6">
	KindID <input id="kindid" size="6"> 报名日期 <input id="sdate" size="10" placeholder="yyyy-MM-dd"> 至 <input id="edate" size="10" placeholder="yyyy-MM-dd">
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="list" class="display">
	<thead><tr><th>用户ID</th><th>比赛</th><th>比赛ID</th><th>场次</th><th>报名时间</th><th>结束时间</th><th>报名序号</th><th>报名费</th><th>名次</th><th>状态</th><th>操作</th></tr></thead>
</table>
<script>
var table = grid('#list', 'gamemanage/matchlist', ['userId', 'matchGameDesc', 'gameId', 'matchId', 'regTimeStr', 'finishTimeStr',
	'signorder', 'score', 'rankDesc', 'statusDesc',
	{mData: null, mRender: function (d, t, r) {
		return '<button onclick="unlock(' + r.gameId + ',' + r.matchId + ',' + r.userId + ')">解锁</button>'; }}],
	function () {
		var s = $('#sdate').val() || $('#edate').val(), e = $('#edate').val() || s, p = {}, range = s ? s + '&' + e : '';
		$.each(['userId', 'matchId', 'gameId', 'kindid'], function (i, k) { if ($('#' + k).val()) { p[k] = $('#' + k).val(); } });
		p.regDateRange = range;
		return p;
	});
function unlock(gameId, matchId, userId) {
	if (confirm('解锁用户 ' + userId + '?')) {
		post('gamemanage/match/unlock', {gameId: gameId, matchId: matchId, userId: userId}, function (r) { show(r); table.fnDraw(); });
	}
}
</script>
</body>
</html>
