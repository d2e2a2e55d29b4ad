<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联盟站点管理员</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联盟站点管理员</h3>
<table id="list" class="display">
	<thead><tr><th>ID</th><th>联盟ID</th><th>联盟</th><th>用户名</th><th>启用</th><th>操作</th></tr></thead>
</table>
<fieldset><legend>新增 / 修改（ID留空为新增；修改时密码留空则不变）</legend>
<form id="form" onsubmit="save(); return false">
	ID <input name="id" size="4" readonly> 联盟ID <input name="unionid" size="4"> 用户名 <input name="rootname"> 密码 <input name="rootpass" type="password">
	<label><input type="checkbox" name="states" checked> 启用</label> <button>保存</button> <button type="reset">清空</button>
</form>
</fieldset>
<script>
var rows = {};
var table = grid('#list', 'union/root/user/query', ['id', 'unionid', 'unionname', 'rootname', {mData: 'states', mRender: function (v) { return v ? '是' : '否'; }},
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row; return '<button onclick="edit(' + id + ')">修改</button>'; }}]);
function edit(id) {
	var row = rows[id];
	$('#form [name=id]').val(row.id); $('#form [name=unionid]').val(row.unionid); $('#form [name=rootname]').val(row.rootname);
	$('#form [name=rootpass]').val(''); $('#form [name=states]').prop('checked', !!row.states);
}
function save() {
	var f = formData('#form');
	f.states = $('#form [name=states]').prop('checked');
	if (!f.id) { delete f.id; }
	postJson('union/root/user/save', f, function (r) { alert(r.code == 0 ? '保存成功' : '保存失败'); table.fnDraw(); });
}
</script>
</body>
</html>
