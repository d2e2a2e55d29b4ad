<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>IP黑名单</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>IP黑名单</h3>
<fieldset><legend>新增 / 修改（选中一行“修改”后保存）</legend>
<form id="blackForm" onsubmit="return false">
	<input type="hidden" name="id">
	分组 <input name="groupId" size="6"> 黑名单IP <input name="blackip">
	<button onclick="save()">保存</button> <button onclick="clearForm()">清空</button>
</form>
</fieldset>
<table id="blacks" class="display">
	<thead><tr><th>ID</th><th>分组</th><th>黑名单IP</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
var table = grid('#blacks', 'blackip/query', ['id', 'groupId', 'blackip',
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row;
		return '<button onclick="edit(' + id + ')">修改</button> <button onclick="removeRow(' + id + ')">删除</button>'; }}]);
function edit(id) {
	$.each(rows[id], function (k, v) { $('#blackForm [name=' + k + ']').val(v); });
}
function clearForm() {
	$('#blackForm input').val('');
}
function save() {
	var d = formData('#blackForm');
	post(d.id ? 'blackip/update' : 'blackip/insert', d, function (r) { show(r); clearForm(); table.fnDraw(); });
}
function removeRow(id) {
	if (confirm('删除 ' + id + '?')) { post('blackip/delete', {id: id}, function (r) { show(r); table.fnDraw(); }); }
}
</script>
</body>
</html>
