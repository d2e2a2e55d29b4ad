<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>微信分享配置</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>微信分享配置</h3>
<form id="search" onsubmit="table.fnDraw(); return false">
	联盟ID <input name="unid" size="6"> 子联盟ID <input name="childunid" size="6"> <button>查询</button>
</form>
<fieldset><legend>新增（修改时只改图片和回调地址）</legend>
<form id="shareForm" onsubmit="return false">
	<input type="hidden" name="id">
	联盟ID <input name="unid" size="6"> 子联盟ID <input name="childunid" size="6"> 游戏ID <input name="kindid" size="6"><br>
	分享图片 <input name="imgUrl" size="50"> 回调地址 <input name="returnUrl" size="50">
	<button onclick="save()">保存</button> <button onclick="clearForm()">清空</button>
</form>
</fieldset>
<table id="shares" class="display">
	<thead><tr><th>ID</th><th>联盟ID</th><th>子联盟ID</th><th>游戏ID</th><th>分享图片</th><th>回调地址</th><th>添加时间</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
var table = grid('#shares', 'WeChatShareConfig/query', ['id', 'unid', 'childunid', 'kindId', 'imgUrl', 'returnUrl', 'addtime',
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row;
		return '<button onclick="edit(' + id + ')">修改</button> <button onclick="removeRow(' + id + ')">删除</button>'; }}],
	function () { return formData('#search'); });
function edit(id) {
	var r = rows[id];
	$.each({id: r.id, unid: r.unid, childunid: r.childunid, kindid: r.kindId, imgUrl: r.imgUrl, returnUrl: r.returnUrl},
		function (k, v) { $('#shareForm [name=' + k + ']').val(v); });
}
function clearForm() {
	$('#shareForm input').val('');
}
function save() {
	var d = formData('#shareForm');
	post(d.id ? 'WeChatShareConfig/update' : 'WeChatShareConfig/insert', d, function (r) { show(r); clearForm(); table.fnDraw(); });
}
function removeRow(id) {
	if (confirm('删除 ' + id + '?')) { post('WeChatShareConfig/delete', {id: id}, function (r) { show(r); table.fnDraw(); }); }
}
</script>
</body>
</html>
