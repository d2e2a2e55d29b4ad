<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>房间列表配置</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>房间列表配置</h3>
<fieldset><legend>添加/编辑（编号为空时添加）</legend>
	<form id="f">编号 <input name="id" size="4"> KindID <input name="kindId" size="5"> 名称 <input name="name">
	最低版本 <input name="minVersion" size="8"> 最高版本 <input name="maxVersion" size="8"> 房间ID（逗号分隔） <input name="serverId">
	<button type="button" onclick="save()">保存</button></form>
</fieldset>
<table id="list" class="display">
	<thead><tr><th>编号</th><th>KindID</th><th>名称</th><th>最低版本</th><th>最高版本</th><th>房间ID</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
var table = grid('#list', 'room/config/query', ['id', 'kindId', 'name', 'minVersion', 'maxVersion', 'serverId',
	{mData: null, mRender: function (d, t, r) {
		rows[r.id] = r;
		return '<button onclick="edit(' + r.id + ')">编辑</button> <button onclick="del(' + r.id + ')">删除</button>'; }}]);
function edit(id) { $.each(rows[id], function (k, v) { $('#f [name=' + k + ']').val(v); }); }
function save() {
	var d = formData('#f');
	if (d.id) { postJson('room/config/update', d, done); } else { delete d.id; postJson('room/config/save', d, done); }
}
function done(r) { show(r); table.fnDraw(); }
function del(id) { if (confirm('删除 ' + id + '?')) { post('room/config/delete', {id: id}, done); } }
</script>
</body>
</html>
