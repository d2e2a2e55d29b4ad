<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改联运账号密码</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>修改密码（超级管理员联运账号）</h3>
<form id="form" onsubmit="modify(); return false">
	原密码 <input name="oldpwd" type="password"> 新密码 <input name="newpwd" type="password"> 确认 <input name="again" type="password">
	<button>修改</button>
</form>
<script>
function modify() {
	var f = formData('#form');
	if (!f.newpwd || f.newpwd != f.again) { alert('两次输入的新密码不一致'); return; }
	post('system/confirmpwd', {oldpwd: f.oldpwd}, function (ok) {
		if (!ok) { alert('原密码不正确'); return; }
		post('system/modify', {oldpwd: f.oldpwd, newpwd: f.newpwd}, function (r) { show(r); $('#form')[0].reset(); });
	});
}
</script>
</body>
</html>
