<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>登录</title></head>
<body>
<h2>运营管理后台</h2>
<form method="post" action="${pageContext.request.contextPath}/login">
	<p>用户名 <input name="username" autofocus></p>
	<p>密码 <input name="password" type="password"></p>
	<p style="color:red">${error}</p>
	<button type="submit">登录</button>
</form>
</body>
</html>
