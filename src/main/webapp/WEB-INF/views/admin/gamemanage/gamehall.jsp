<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>大厅游戏（热更新）</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>大厅游戏（热更新）</h3>
<table id="list" class="display">
	<thead><tr><th>ID</th><th>名称</th><th>游戏ID</th><th>渠道</th><th>子渠道</th><th>图标</th><th>热更新地址</th><th>版本</th><th>大厅显示</th><th>目录</th><th>查询接口</th><th>下载链接</th><th>最新版本</th><th>channel</th><th>热门</th><th>比赛</th><th>操作</th></tr></thead>
</table>
<p>全部大厅游戏：<span id="all"></span></p>

<fieldset><legend>新增 / 编辑</legend>
<form id="f" onsubmit="return false">
	<input type="hidden" name="hid">
	名称 <input name="gameName" size="10"> 游戏ID <input name="kindid" size="5"> 渠道 <input name="unid" size="4"> 子渠道 <input name="childunid" size="4">
	图标 <input name="pic" size="20"> 目录 <input name="directory" size="10"><br>
	热更新地址 <input name="hUpdateUrl" size="30"> 版本 <input name="hVersion" size="6"> 查询接口 <input name="hUpdateItf" size="30"><br>
	下载链接 <input name="hDwUrl" size="30"> 最新版本 <input name="hLatestVersion" size="6"> channel <input name="channel" size="8"><br>
	大厅显示 <select name="isShowHall"><option value="1">是</option><option value="0">否</option></select>
	热门 <select name="isHot"><option value="0">否</option><option value="1">是</option></select>
	比赛 <select name="haveMatch"><option value="0">否</option><option value="1">是</option></select>
	<button onclick="save()">保存</button> <button onclick="$('#f')[0].reset(); $('#f [name=hid]').val('')">清空</button>
</form>
</fieldset>
<script>
var rowsById = {};
var yes = function (k) { return {mData: function (h) { return h[k] == 1 ? '是' : '否'; }}; };
var table = grid('#list', 'hall/query', ['hid', 'gameName', 'kindid', 'unid', 'childunid', 'pic', 'hUpdateUrl', 'hVersion', yes('isShowHall'),
	'directory', 'hUpdateItf', 'hDwUrl', 'hLatestVersion', 'channel', yes('isHot'), yes('haveMatch'),
	{mData: function (h) {
		rowsById[h.hid] = h;
		return '<button onclick="edit(' + h.hid + ')">编辑</button><button onclick="removeHall(' + h.hid + ')">删除</button>';
	}}]);
function listall() {
	$.getJSON(ctx + '/hall/listall', function (list) { $('#all').text($.map(list, function (h) { return h.gameName + '(' + h.kindid + ')'; }).join('，')); });
}
listall();
function edit(id) {
	var h = rowsById[id];
	$('#f').find('input,select').each(function () { $(this).val(h[this.name] == null ? '' : h[this.name]); });
}
function save() {
	var o = formData('#f');
	$.each(o, function (k, v) { if (v === '') { delete o[k]; } });
	postJson('hall/save', o, function (r) { show(r); table.fnDraw(); listall(); });
}
function removeHall(id) {
	if (confirm('删除 ' + id + '?')) { post('hall/remove', {hid: id}, function (r) { show(r); table.fnDraw(); listall(); }); }
}
</script>
</body>
</html>
