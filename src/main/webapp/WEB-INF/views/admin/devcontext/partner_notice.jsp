<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联盟公告</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联盟公告</h3>
<form id="search" onsubmit="table.fnDraw(); return false">
	联盟ID <input name="unionid" size="6"> 子联盟ID <input name="childunionid" size="6"> <button>查询</button>
</form>
<fieldset><legend>新增 / 修改（选中一行“修改”后保存）</legend>
<form id="noticeForm" onsubmit="return false">
	<input type="hidden" name="id">
	联盟ID <input name="unionid" size="6"> 子联盟ID <input name="childunionid" size="6"> 游戏ID <input name="kindid" size="6"><br>
	开始 <input name="starttime" placeholder="yyyy-MM-dd HH:mm:ss"> 结束 <input name="endtime" placeholder="yyyy-MM-dd HH:mm:ss"><br>
	内容 <textarea name="notice" rows="3" cols="60"></textarea>
	<button onclick="save()">保存</button> <button onclick="clearForm()">清空</button>
</form>
</fieldset>
<table id="notices" class="display">
	<thead><tr><th>ID</th><th>联盟ID</th><th>子联盟ID</th><th>游戏ID</th><th>开始</th><th>结束</th><th>内容</th><th>录入人</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
var table = grid('#notices', 'partnernotice/query', ['id', 'unionid', 'childunionid', 'kindid', 'starttime', 'endtime', 'notice', 'writer',
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row;
		return '<button onclick="edit(' + id + ')">修改</button> <button onclick="removeRow(' + id + ')">删除</button>'; }}],
	function () { return formData('#search'); });
function edit(id) {
	$.each(rows[id], function (k, v) { $('#noticeForm [name=' + k + ']').val(v); });
}
function clearForm() {
	$('#noticeForm input, #noticeForm textarea').val('');
}
function save() {
	var d = formData('#noticeForm');
	d.id = parseInt(d.id, 10) || 0;
	postJson('partnernotice/save', d, function (r) { show(r); if (r.result == 0) { clearForm(); } table.fnDraw(); });
}
function removeRow(id) {
	if (confirm('删除 ' + id + '?')) { post('partnernotice/delete', {id: id}, function (r) { show(r); table.fnDraw(); }); }
}
</script>
</body>
</html>
