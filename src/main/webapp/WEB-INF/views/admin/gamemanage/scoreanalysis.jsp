<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>分数分析</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>分数分析</h3>
<fieldset><legend>查询</legend>
	游戏 <select id="kindid"><option value="">全部</option><c:forEach items="${gameList}" var="g"><option value="${g.kindid}">${g.gameText}</option></c:forEach></select>
	日期 <input id="sdate" placeholder="yyyy-MM-dd（空为今天）" size="12">
	<button onclick="load()">查询</button>
</fieldset>
<table border="1"><thead><tr><th>游戏</th><th>时段</th><th>用户类型</th><th>分数</th><th>税收</th></tr></thead><tbody id="rows"></tbody></table>
<script>
function load() {
	var p = {sdate: $('#sdate').val()};
	if ($('#kindid').val()) { p.kindid = $('#kindid').val(); }
	post('gamemanage/scoreanalysis', p, function (r) {
		var body = $('#rows').empty();
		$.each(r.aaData, function (i, d) {
			body.append($('<tr>').append($('<td>').text(d.gamedesc || '')).append($('<td>').text(d.point + '时'))
				.append($('<td>').text(d.usertypedesc || d.stype)).append($('<td>').text(d.score)).append($('<td>').text(d.revenue)));
		});
	});
}
load();
</script>
</body>
</html>
