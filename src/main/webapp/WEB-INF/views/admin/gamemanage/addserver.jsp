<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>添加房间</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>添加房间</h3>
<form id="f">
	游戏 <select name="kindid"><c:forEach items="${gameList}" var="g"><option value="${g.kindid}">${g.gameText}</option></c:forEach></select>
	房间ID <input name="serverid" size="6"> 房间名 <input name="roomname">
	<select name="ismbroom"><option value="false">PC房间</option><option value="true">手游房间</option></select>
	<button type="button" onclick="post('gamemanage/addserver', formData('#f'), function (r) { show(r); location.href = ctx + '/gamemanage/serverlist'; })">添加</button>
</form>
<p>新房间的分数限制为 0，并处于暂停状态。</p>
</body>
</html>
