<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>进出日志</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>进出日志</h3>
<ul>
	<li><a href="${ctx}/enterroom/view">进入房间记录</a></li>
	<li><a href="${ctx}/outroom/view">离开房间记录（流失玩家）</a></li>
</ul>
</body>
</html>
