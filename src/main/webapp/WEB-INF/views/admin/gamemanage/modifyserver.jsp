<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改房间</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>修改房间</h3>
<form id="f">
	<input type="hidden" name="id" value="${gameserver.id}">
	房间ID ${gameserver.serverid}，游戏 ${gameserver.kindid}<br>
	房间名 <input name="roomname" value="${fn:escapeXml(gameserver.roomname)}">
	<button type="button" onclick="post('gamemanage/modifyServer', formData('#f'), function (r) { show(r); location.href = ctx + '/gamemanage/serverlist'; })">保存</button>
</form>
</body>
</html>
