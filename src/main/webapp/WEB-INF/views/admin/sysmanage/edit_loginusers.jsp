<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>游戏渠道权限</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>游戏渠道权限</h3>
<p>登录名: ${loginname} 角色: ${rolename}</p>
<h4>已有权限</h4>
<table border="1">
	<tr><th>ID</th><th>游戏</th><th>渠道</th><th>合运ID</th><th>子合运ID</th></tr>
	<c:forEach items="${hasPermissionList}" var="g">
	<tr><td>${g.id}</td><td>${g.gameDesc}</td><td>${g.channelDesc}</td><td>${g.unionId}</td><td>${g.childunId}</td></tr>
	</c:forEach>
</table>
<h4>没有权限</h4>
<table border="1">
	<tr><th>ID</th><th>游戏</th><th>渠道</th><th>合运ID</th><th>子合运ID</th></tr>
	<c:forEach items="${noPermissionList}" var="g">
	<tr><td>${g.id}</td><td>${g.gameDesc}</td><td>${g.channelDesc}</td><td>${g.unionId}</td><td>${g.childunId}</td></tr>
	</c:forEach>
</table>
</body>
</html>
