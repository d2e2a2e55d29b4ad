<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>房间分享标题</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>房间分享标题（每个联盟/子联盟只开启一个）</h3>
<form id="search" onsubmit="table.fnDraw(); return false">
	联盟ID <input name="unionId" size="6"> 子联盟ID <input name="childId" size="6"> <button>查询</button>
</form>
<fieldset><legend>新增 / 修改（选中一行“修改”后保存）</legend>
<form id="shareForm" onsubmit="return false">
	<input type="hidden" name="id">
	联盟ID <input name="unionId" size="6"> 子联盟ID <input name="childId" size="6">
	状态 <select name="state"><option value="0">关闭</option><option value="1">开启</option></select><br>
	标题 <input name="title" size="60">
	<button onclick="save()">保存</button> <button onclick="clearForm()">清空</button>
</form>
</fieldset>
<table id="shares" class="display">
	<thead><tr><th>ID</th><th>联盟ID</th><th>子联盟ID</th><th>标题</th><th>状态</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
var table = grid('#shares', 'roomshare/query', ['id', 'unionId', 'childId', 'title',
	{mData: 'state', mRender: function (s) { return s == 1 ? '开启' : '关闭'; }},
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row;
		return '<button onclick="edit(' + id + ')">修改</button> '
			+ (row.state == 1 ? '<button onclick="act(\'close\', ' + id + ')">关闭</button> '
				: '<button onclick="act(\'open\', ' + id + ')">开启</button> ')
			+ '<button onclick="act(\'delete\', ' + id + ')">删除</button>'; }}],
	function () { return formData('#search'); });
function edit(id) {
	$.each(rows[id], function (k, v) { $('#shareForm [name=' + k + ']').val(v); });
}
function clearForm() {
	$('#shareForm input').val('');
}
function save() {
	var d = formData('#shareForm');
	d.id = parseInt(d.id, 10) || 0; d.state = parseInt(d.state, 10);
	postJson('roomshare/save', d, function (r) { show(r); if (r.result == 0) { clearForm(); } table.fnDraw(); });
}
function act(what, id) {
	var r = rows[id];
	if (what != 'delete' || confirm('删除 ' + id + '?')) {
		post('roomshare/' + what, {id: id, unionId: r.unionId, childId: r.childId}, function (ret) { show(ret); table.fnDraw(); });
	}
}
</script>
</body>
</html>
