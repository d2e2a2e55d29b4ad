<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新闻类别</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>新闻类别</h3>
<fieldset><legend>新增 / 修改类别（ID 为空时新增）</legend>
	<form id="cate" onsubmit="save(); return false;">
	ID <input name="id" size="4" readonly> 名称 <input name="catename">
	上级 <select name="topid"><option value="0">（顶级类别）</option>
		<c:forEach items="${cate}" var="c"><option value="${c.id}">${fn:escapeXml(c.catename)}</option></c:forEach></select>
	<button>保存</button> <button type="button" onclick="$('#cate')[0].reset()">清空</button>
	</form>
</fieldset>
<table id="cates" class="display">
	<thead><tr><th>ID</th><th>名称</th><th>上级ID</th><th>操作</th></tr></thead>
</table>
<script>
var table = grid('#cates', 'newscate/query', ['id', 'catename', 'topid',
	{mData: 'id', mRender: function (id, t, row) {
		return '<button onclick="edit(\'' + id + '\', \'' + row.catename.replace(/'/g, '') + '\', \'' + row.topid + '\')">修改</button> <button onclick="del(' + id + ')">删除</button>';
	}}]);
function edit(id, name, topid) {
	var f = $('#cate');
	f.find('[name=id]').val(id); f.find('[name=catename]').val(name); f.find('[name=topid]').val(topid);
}
function save() {
	postJson('newscate/save', formData('#cate'), function (r) { show(r); table.fnDraw(); });
}
function del(id) {
	if (confirm('删除类别 ' + id + '?')) { post('newscate/delete', {id: id}, function (r) { show(r); table.fnDraw(); }); }
}
</script>
</body>
</html>
