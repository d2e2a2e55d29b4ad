<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>房间活动</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>房间活动</h3>
<form id="search" onsubmit="table.fnDraw(); return false">
	联盟ID <input name="unionId" size="6"> 子联盟ID <input name="childId" size="6"> <button>查询</button>
</form>
<fieldset><legend>新增 / 修改（每次保存都要上传图标；保存后活动为未启动）</legend>
<form id="actForm" onsubmit="return false" enctype="multipart/form-data">
	<input type="hidden" name="id">
	联盟ID <input name="unionId" size="6"> 子联盟ID <input name="childId" size="6">
	按钮状态 <input name="buttonState" size="3"> 图标 <input type="file" name="icon" accept="image/*"><br>
	活动内容 <textarea name="content" rows="3" cols="60"></textarea>
	<button onclick="save()">保存</button> <button onclick="clearForm()">清空</button>
</form>
</fieldset>
<table id="acts" class="display">
	<thead><tr><th>ID</th><th>联盟ID</th><th>子联盟ID</th><th>内容</th><th>图标</th><th>按钮状态</th><th>状态</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
var table = grid('#acts', 'roomactivity/query', ['id', 'unionId', 'childId', 'content',
	{mData: 'iconUrl', mRender: function (u) { return u ? '<a href="' + u + '" target="_blank">' + u + '</a>' : ''; }},
	'buttonState', 'cenable',
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row;
		return '<button onclick="edit(' + id + ')">修改</button> '
			+ '<button onclick="change(' + id + ', ' + (row.enable == 1 ? 0 : 1) + ')">' + (row.enable == 1 ? '停用' : '启动') + '</button> '
			+ '<button onclick="removeRow(' + id + ')">删除</button>'; }}],
	function () { return formData('#search'); });
function edit(id) {
	var r = rows[id];
	$.each({id: r.id, unionId: r.unionId, childId: r.childId, buttonState: r.buttonState, content: r.content},
		function (k, v) { $('#actForm [name=' + k + ']').val(v); });
}
function clearForm() {
	$('#actForm')[0].reset();
	$('#actForm input, #actForm textarea').val('');
}
function save() {
	$.ajax({url: ctx + '/roomactivity/save', type: 'POST', data: new FormData($('#actForm')[0]), processData: false,
		contentType: false, dataType: 'json', success: function (r) { show(r); if (r.result == 0) { clearForm(); } table.fnDraw(); }});
}
function change(id, state) {
	post('roomactivity/change', {id: id, state: state}, function (r) { show(r); table.fnDraw(); });
}
function removeRow(id) {
	if (confirm('删除 ' + id + '?')) { post('roomactivity/delete', {id: id}, function (r) { show(r); table.fnDraw(); }); }
}
</script>
</body>
</html>
