<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联盟游戏链接</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联盟游戏链接</h3>
<%@ include file="push.jspf" %>
<table border="1">
	<tr><th>编号</th><th>联盟</th><th>KindID</th><th>房间ID</th><th>类型</th><th>名称</th><th>地址</th><th>打开方式</th><th>排序</th><th>推送到服务器</th></tr>
	<c:forEach items="${list}" var="u">
	<tr><td>${u.autoId}</td><td>${u.unionId}</td><td>${u.kindId}</td><td>${u.serverId}</td><td>${fn:escapeXml(u.type)}</td><td>${fn:escapeXml(u.name)}</td>
		<td>${fn:escapeXml(u.url)}</td><td>${u.target}</td><td>${u.sort}</td>
		<td><button onclick="push('kindurl', 'add', ${u.autoId})">添加</button> <button onclick="push('kindurl', 'update', ${u.autoId})">更新</button>
			<button onclick="push('kindurl', 'delcmd', ${u.autoId})">删除</button></td></tr>
	</c:forEach>
</table>
</body>
</html>
