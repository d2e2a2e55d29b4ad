<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>游戏介绍</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>游戏介绍</h3>
<table border="1">
	<tr><th>ID</th><th>KindID</th><th>游戏</th><th>介绍</th><th>下载地址</th><th>版本</th><th>热更新版本</th><th>更新内容</th></tr>
	<c:forEach items="${gameList}" var="g">
	<tr><td>${g.id}</td><td>${g.kindid}</td><td>${g.gameName}</td><td>${g.gameText}</td><td>${g.downloadURL}</td><td>${g.version}</td>
		<td>${g.uVersion}</td><td>${g.uContent}</td></tr>
	</c:forEach>
</table>
<p><button onclick="post('cms/gameintros', {}, function (r) { alert('已刷新'); })">刷新</button></p>
</body>
</html>
