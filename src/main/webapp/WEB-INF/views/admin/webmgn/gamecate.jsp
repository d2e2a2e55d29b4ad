<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>游戏类别</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>游戏类别</h3>
<fieldset><legend>新增 / 修改类别（ID 为空时新增）</legend>
	<form id="cate" onsubmit="save(); return false;">
	ID <input name="id" size="4" readonly> 名称 <input name="categoryname"> 排序 <input name="sortid" size="4">
	<button>保存</button> <button type="button" onclick="$('#cate')[0].reset()">清空</button>
	</form>
</fieldset>
<table id="cates" class="display">
	<thead><tr><th>ID</th><th>名称</th><th>排序</th><th>操作</th></tr></thead>
</table>
<script>
var table = grid('#cates', 'gamecate/query', ['id', 'categoryname', 'sortid',
	{mData: 'id', mRender: function (id, t, row) {
		return '<button onclick="edit(\'' + id + '\', \'' + row.categoryname.replace(/'/g, '') + '\', \'' + row.sortid + '\')">修改</button> <button onclick="del(' + id + ')">删除</button>';
	}}]);
function edit(id, name, sortid) {
	var f = $('#cate');
	f.find('[name=id]').val(id); f.find('[name=categoryname]').val(name); f.find('[name=sortid]').val(sortid);
}
function save() {
	postJson('gamecate/save', formData('#cate'), function (r) { show(r); table.fnDraw(); });
}
function del(id) {
	if (confirm('删除类别 ' + id + '?')) { post('gamecate/delete', {id: id}, function (r) { show(r); table.fnDraw(); }); }
}
</script>
</body>
</html>
