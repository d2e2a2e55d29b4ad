<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>广告管理</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>广告管理</h3>
<fieldset><legend>新增 / 修改（每次保存都要上传广告图片；选中一行“修改”后保存）</legend>
<form id="adForm" onsubmit="return false" enctype="multipart/form-data">
	<input type="hidden" name="id">
	联盟ID <input name="unid" size="6"> 子联盟ID <input name="childunid" size="6"> 游戏ID <input name="kindid" size="6">
	图片 <input type="file" name="img" accept="image/*">
	<button onclick="save()">保存</button> <button onclick="clearForm()">清空</button>
</form>
</fieldset>
<table id="ads" class="display">
	<thead><tr><th>ID</th><th>联盟ID</th><th>子联盟ID</th><th>游戏ID</th><th>图片地址</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
var table = grid('#ads', 'admanage/query', ['id', 'unid', 'childunid', 'kindid',
	{mData: 'imgUrl', mRender: function (u) { return u ? '<a href="' + u + '" target="_blank">' + u + '</a>' : ''; }},
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row;
		return '<button onclick="edit(' + id + ')">修改</button> <button onclick="removeRow(' + id + ')">删除</button>'; }}]);
function edit(id) {
	var r = rows[id];
	$.each({id: r.id, unid: r.unid, childunid: r.childunid, kindid: r.kindid}, function (k, v) { $('#adForm [name=' + k + ']').val(v); });
}
function clearForm() {
	$('#adForm')[0].reset();
	$('#adForm input').val('');
}
function save() {
	var update = $('#adForm [name=id]').val() != '';
	$.ajax({url: ctx + '/admanage/' + (update ? 'update' : 'insert'), type: 'POST', data: new FormData($('#adForm')[0]),
		processData: false, contentType: false, dataType: 'json',
		success: function (r) { show(r); if (r.code != 0) { clearForm(); } table.fnDraw(); }});
}
function removeRow(id) {
	if (confirm('删除 ' + id + '?')) { post('admanage/delete', {id: id}, function (r) { show(r); table.fnDraw(); }); }
}
</script>
</body>
</html>
