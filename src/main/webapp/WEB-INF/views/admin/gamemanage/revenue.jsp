<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>游戏税收</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>游戏税收</h3>
<form action="${ctx}/revenue/view">
	游戏 <select name="kindid"><option value="0">全部</option>
	<c:forEach items="${listgame}" var="g"><option value="${g.kindid}" ${param.kindid == g.kindid ? 'selected' : ''}>${g.gamename}</option></c:forEach></select>
	<button>查询</button>
</form>
<table border="1">
	<tr><th>日期</th><th>游戏</th><th>总分数</th><th>税收</th></tr>
	<c:forEach items="${listrevenue}" var="r">
	<tr><td>${r.dayId}</td><td>${fn:escapeXml(r.kindName)}</td><td>${r.sumScore}</td><td>${r.revenue}</td></tr>
	</c:forEach>
</table>
</body>
</html>
