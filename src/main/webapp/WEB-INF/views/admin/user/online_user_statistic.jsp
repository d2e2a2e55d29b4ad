<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>在线人数统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>在线人数统计（默认昨天到今天）</h3>
<fieldset><legend>条件</legend>
	日期 <input type="date" id="sdate"> - <input type="date" id="edate">
	游戏 <select id="kindid"><option value="">全部</option>
		<c:forEach items="${gameList}" var="g"><option value="${g.kindid}">${g.gameName}</option></c:forEach></select>
	平台 <select id="type"><option value="">全部</option><option value="1">PC</option><option value="2">手机</option></select>
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="stat" class="display">
	<thead><tr><th>ID</th><th>游戏</th><th>时间</th><th>平台</th><th>在线人数</th><th>本页累计</th></tr></thead>
</table>
<script>
var table = grid('#stat', 'userstatistic/onlineuserstatistic', ['id', 'kid', timeCol('createtime'), 'typeStr', 'onlineuser', 'totalnum'], function () {
	return {dateRange: range('#sdate', '#edate'), kindid: $('#kindid').val(), type: $('#type').val()};
});
</script>
</body>
</html>
