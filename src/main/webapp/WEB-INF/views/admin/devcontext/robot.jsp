<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>机器人分配</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>机器人分配</h3>
<p>机器人总数: ${Robot.all} 可用: ${Robot.num}</p>
<form id="robotForm" onsubmit="return false">
	游戏ID <input name="kindid" size="5"> 房间ID <input name="serverid" size="5"> 数量 <input name="num" size="5">
	<button onclick="postJson('robot/set', formData('#robotForm'), function (r) { show(r); location.reload(); })">分配</button>
</form>
</body>
</html>
