<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>IP地址管理</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>IP地址管理</h3>
<fieldset><legend>新增 / 修改（选中一行“修改”后保存）</legend>
<form id="ipForm" onsubmit="return false">
	<input type="hidden" name="id">
	IP <input name="ip"> 分组 <input name="groupId" size="6"> 所在地 <input name="location">
	<button onclick="save()">保存</button> <button onclick="clearForm()">清空</button>
</form>
</fieldset>
<table id="ips" class="display">
	<thead><tr><th>ID</th><th>IP</th><th>分组</th><th>所在地</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
var table = grid('#ips', 'ipmanage/query', ['id', 'ip', 'groupId', 'location',
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row;
		return '<button onclick="edit(' + id + ')">修改</button> <button onclick="removeRow(' + id + ')">删除</button>'; }}]);
function edit(id) {
	$.each(rows[id], function (k, v) { $('#ipForm [name=' + k + ']').val(v); });
}
function clearForm() {
	$('#ipForm input').val('');
}
function save() {
	var d = formData('#ipForm');
	post(d.id ? 'ipmanage/update' : 'ipmanage/insert', d, function (r) { show(r); clearForm(); table.fnDraw(); });
}
function removeRow(id) {
	if (confirm('删除 ' + id + '?')) { post('ipmanage/delete', {id: id}, function (r) { show(r); table.fnDraw(); }); }
}
</script>
</body>
</html>
