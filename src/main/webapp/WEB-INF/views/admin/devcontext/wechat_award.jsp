<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>微信分享奖励</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>微信分享奖励（房卡）</h3>
<form id="search" onsubmit="table.fnDraw(); return false">
	联盟ID <input name="unid" size="6"> 子联盟ID <input name="childunid" size="6"> <button>查询</button>
</form>
<fieldset><legend>新增 / 修改（选中一行“修改”后保存）</legend>
<form id="awardForm" onsubmit="return false">
	<input type="hidden" name="id">
	联盟ID <input name="unid" size="6"> 子联盟ID <input name="childunid" size="6"> 道具ID <input name="propid" size="4"><br>
	注册送 <input name="regpropnum" size="4"> 分享送 <input name="sharepropnum" size="4">
	推荐送 <input name="recpropnum" size="4"> 推荐注册送 <input name="recregpropnum" size="4">
	<button onclick="save()">保存</button> <button onclick="clearForm()">清空</button>
</form>
</fieldset>
<table id="awards" class="display">
	<thead><tr><th>ID</th><th>联盟ID</th><th>子联盟ID</th><th>道具</th><th>注册送</th><th>分享送</th><th>推荐送</th><th>推荐注册送</th><th>添加日期</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
var table = grid('#awards', 'wechataward/query', ['id', 'unid', 'childunid', 'prop', 'regpropnum', 'sharepropnum', 'recpropnum', 'recregpropnum',
	{mData: 'addtime', mRender: function (t) { return t ? new Date(t).toLocaleDateString() : ''; }},
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row;
		return '<button onclick="edit(' + id + ')">修改</button> <button onclick="removeRow(' + id + ')">删除</button>'; }}],
	function () { return formData('#search'); });
function edit(id) {
	$.each(rows[id], function (k, v) { $('#awardForm [name=' + k + ']').val(v); });
}
function clearForm() {
	$('#awardForm input').val('');
}
function save() {
	var d = formData('#awardForm');
	$.each(['id', 'propid', 'regpropnum', 'sharepropnum', 'recpropnum', 'recregpropnum'], function (i, k) { d[k] = parseInt(d[k], 10) || 0; });
	postJson('wechataward/save', d, function (r) { show(r); if (r.result == 0) { clearForm(); } table.fnDraw(); });
}
function removeRow(id) {
	if (confirm('删除 ' + id + '?')) { post('wechataward/delete', {id: id}, function (r) { show(r); table.fnDraw(); }); }
}
</script>
</body>
</html>
