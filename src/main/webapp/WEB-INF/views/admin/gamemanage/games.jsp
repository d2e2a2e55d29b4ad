<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>游戏列表</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>游戏列表</h3>
<table id="list" class="display">
	<thead><tr><th>ID</th><th>游戏ID</th><th>名称</th><th>显示名</th><th>下载地址</th><th>登录服务器</th><th>版本</th><th>热更新版本</th><th>更新内容</th><th>大厅</th><th>操作</th></tr></thead>
</table>
<p>全部游戏：<span id="all"></span></p>

<fieldset><legend>新增 / 编辑游戏</legend>
<form id="f" onsubmit="return false">
	<input type="hidden" name="id">
	游戏ID <input name="kindid" size="5"> 名称 <input name="gameName" size="10"> 显示名 <input name="gameText" size="10">
	大厅 <select name="isHall"><option value="0">否</option><option value="1">是</option></select><br>
	下载地址 <input name="downloadURL" size="40"> 登录服务器(ip:port|ip:port) <input name="loginServerAddr" size="30"><br>
	版本 <input name="version" size="8"> 热更新版本 <input name="uVersion" size="8"> 更新内容 <input name="uContent" size="30"><br>
	AnySDK 私钥(仅新增) <input name="anysdkPrivateKey" size="20"> AnySDK 增强密钥(仅新增) <input name="anysdkEnhancedKey" size="20">
	<button onclick="save()">保存</button> <button onclick="$('#f')[0].reset(); $('#f [name=id]').val('')">清空</button>
</form>
</fieldset>
<script>
var rowsById = {};
var table = grid('#list', 'games/query', ['id', 'kindid', 'gameName', 'gameText', 'downloadURL', 'loginServerAddr', 'version', 'uVersion', 'uContent',
	{mData: function (g) { return g.isHall == 1 ? '是' : '否'; }},
	{mData: function (g) {
		rowsById[g.id] = g;
		return '<button onclick="edit(' + g.id + ')">编辑</button><button onclick="removeGame(' + g.id + ')">删除</button>';
	}}]);
function listall() {
	$.getJSON(ctx + '/games/listall', function (list) { $('#all').text($.map(list, function (g) { return g.id + ' ' + g.text; }).join('，')); });
}
listall();
function edit(id) {
	var g = rowsById[id];
	$('#f').find('input,select').each(function () { $(this).val(g[this.name] == null ? '' : g[this.name]); });
}
function save() {
	var o = formData('#f');
	$.each(o, function (k, v) { if (v === '') { delete o[k]; } });
	postJson('games/save', o, function (r) { show(r); table.fnDraw(); listall(); });
}
function removeGame(id) {
	if (confirm('删除游戏 ' + id + '?')) { post('games/remove', {id: id}, function (r) { show(r); table.fnDraw(); listall(); }); }
}
</script>
</body>
</html>
