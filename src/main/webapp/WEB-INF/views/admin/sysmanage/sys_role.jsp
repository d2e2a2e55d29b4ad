<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>角色管理</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>角色管理</h3>
<fieldset><legend>新增角色</legend>
	角色名 <input id="rolename">
	<button onclick="postJson('role/add', {rolename: $('#rolename').val()}, function (r) { show(r); table.fnDraw(); })">新增</button>
</fieldset>
<table id="roles" class="display">
	<thead><tr><th>角色ID</th><th>角色名</th><th>操作</th></tr></thead>
</table>
<fieldset id="menuBox" style="display:none"><legend>角色 <span id="menuRole"></span> 的菜单</legend>
	<div id="menus"></div>
	<button onclick="saveMenus()">保存</button>
</fieldset>
<script>
var table = grid('#roles', 'role/query', ['roleid', 'rolename',
	{mData: 'roleid', mRender: function (id) {
		return '<button onclick="menus(' + id + ')">分配菜单</button> <button onclick="removeRole(' + id + ')">删除</button>';
	}}]);
function removeRole(id) {
	if (confirm('删除角色 ' + id + '?')) {
		post('role/remove', {id: id}, function (r) { show(r); table.fnDraw(); });
	}
}
function menus(id) {
	$('#menuRole').text(id);
	$('#menuBox').show();
	$.getJSON(ctx + '/admin/queryrabc', function (list) {
		var box = $('#menus').empty();
		$.each(list, function (i, m) {
			box.append($('<label>').append($('<input type="checkbox">').val(m.id)).append(m.name + ' '));
		});
	});
}
function saveMenus() {
	var ids = $('#menus :checked').map(function () { return this.value; }).get();
	post('role/addmenu', {id: $('#menuRole').text(), stringList: ids.join(',')}, show);
}
</script>
</body>
</html>
