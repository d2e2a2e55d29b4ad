<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>房间列表</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>房间列表</h3>
<p><a href="${ctx}/gamemanage/addserver">添加房间</a></p>
<table border="1">
	<tr><th>编号</th><th>房间ID</th><th>房间名</th><th>游戏</th><th>类型</th><th>操作</th></tr>
	<c:forEach items="${serverList}" var="s">
	<tr><td>${s.id}</td><td>${s.serverid}</td><td>${fn:escapeXml(s.roomname)}</td><td>${s.gameDesc}</td><td>${s.roomDesc}</td>
		<td><a href="${ctx}/gamemanage/modifyserver?pk=${s.id}">修改</a> <button onclick="del(${s.id})">删除</button></td></tr>
	</c:forEach>
</table>
<script>
function del(pk) {
	if (confirm('删除房间 ' + pk + '?')) { post('gamemanage/delServer', {pk: pk}, function () { location.reload(); }); }
}
</script>
</body>
</html>
