<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>比赛管理</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>比赛列表</h3>
<fieldset><legend>查询</legend>
	比赛ID <input id="id" size="4">
	游戏 <select id="kindId"><option value="0">全部</option>
		<c:forEach items="${game}" var="g"><option value="${g.kindid}">${fn:escapeXml(g.gamename)}</option></c:forEach></select>
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="matches" class="display">
	<thead><tr><th>ID</th><th>游戏</th><th>比赛</th><th>简介</th><th>开始</th><th>结束</th><th>状态</th><th>操作</th></tr></thead>
</table>
<div id="detail"></div>
<script>
function day(v) { return typeof v === 'number' ? fmtTime(v).substring(0, 10) : (v || ''); }
var table = grid('#matches', 'match/query', ['id', 'gameName', 'matchName', 'matchIntros',
	{mData: 'matchStartDate', mRender: day}, {mData: 'matchEndDate', mRender: day}, 'cstate',
	{mData: 'id', mRender: function (id) { return '<button onclick="detail(' + id + ')">赛程</button>'; }}], function () {
	return {id: $('#id').val(), kindId: $('#kindId').val()};
});
function detail(id) {
	$.ajax({url: ctx + '/match/detail', data: {matchid: id}, dataType: 'json',
		success: function (d) {
			$('#detail').html('<h4></h4><table border="1"></table>').find('h4').text(d.title);
			var t = $('#detail table');
			$.each({date: '日期', starttime: '开始', endtime: '结束', signuptime: '报名截止', signupnum: '报名人数', matchType: '类型',
				isactive: '已激活', needsignup: '需报名', isended: '已结束'}, function (k, label) {
				t.append($('<tr>').append($('<th>').text(label)).append($('<td>').text(d[k])));
			});
		},
		error: function () { $('#detail').text('该比赛没有赛程'); }});
}
</script>
</body>
</html>
