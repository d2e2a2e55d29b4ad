<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>后台用户</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>后台用户</h3>
<table border="1">
	<tr><th>ID</th><th>用户名</th><th>姓名</th><th>操作</th></tr>
	<c:forEach items="${loginUserList}" var="u">
	<tr>
		<td>${u.userid}</td><td>${u.username}</td><td>${u.rolename}</td>
		<td>
			<a href="${ctx}/sysmanage/editSysUser?userid=${u.userid}">游戏渠道权限</a>
			<button onclick="channels(${u.userid})">渠道</button>
			<button onclick="delUser('${u.userid}')">删除</button>
		</td>
	</tr>
	</c:forEach>
</table>

<fieldset><legend>新增用户</legend>
<form id="addForm" onsubmit="return false">
	用户名 <input name="userName"> 密码 <input name="password" type="password"> 姓名 <input name="realName">
	角色ID <input name="roleId" size="3"> 角色 <input name="role" size="6">
	<button onclick="postJson('sysmanage/addSysUser', formData('#addForm'), function (r) { show(r); location.reload(); })">新增</button>
</form>
</fieldset>

<fieldset><legend>设置角色</legend>
	用户ID <input id="roleUser" size="4"> 角色 <select id="roleSelect"></select>
	<button onclick="post('sysmanage/setUserRole', {userid: $('#roleUser').val(), roldid: $('#roleSelect').val()}, function (r) { alert(r == 1 ? '操作成功' : '操作失败'); })">保存</button>
</fieldset>

<fieldset id="channelBox" style="display:none"><legend>用户 <span id="channelUser"></span> 的渠道</legend>
	<select id="channelSelect" multiple size="8"></select>
	<button onclick="saveChannels()">保存</button>
</fieldset>

<script>
function delUser(id) {
	if (confirm('删除用户 ' + id + '?')) {
		postJson('sysmanage/delSysUser', {userid: id}, function (r) { show(r); location.reload(); });
	}
}
$.getJSON(ctx + '/role/queryForAll', function (list) {
	$.each(list, function (i, r) { $('#roleSelect').append($('<option>').val(r.id).text(r.text)); });
});
function channels(userid) {
	$('#channelUser').text(userid);
	$('#channelBox').show();
	$.getJSON(ctx + '/channel/querylist', function (list) {
		var sel = $('#channelSelect').empty();
		$.each(list, function (i, c) { sel.append($('<option>').val(c.id).text(c.id + ' ' + c.text)); });
		$.get(ctx + '/channel/queryuserchannel', {userid: userid}, function (mine) {
			sel.val(mine ? JSON.parse(mine) : []);
		}, 'text');
	});
}
function saveChannels() {
	var ids = $('#channelSelect').val() || [];
	post('channel/editchannel', {userid: $('#channelUser').text(), channelid: ids.join(',')}, function (r) {
		alert(r.code == 1 ? '操作成功' : (r.msg || '操作失败'));
	});
}
</script>
</body>
</html>
