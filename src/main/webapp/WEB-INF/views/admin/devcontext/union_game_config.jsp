<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联盟游戏配置</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联盟游戏配置</h3>
<fieldset><legend>查询</legend>
	联盟ID <input id="qUnionId" size="6"> 子联盟ID <input id="qChildUnionId" size="6">
	<button onclick="table.fnDraw()">查询</button>
	<button onclick="location.href = ctx + '/union/game/config/export?' + $.param({unionId: $('#qUnionId').val(), childUnionId: $('#qChildUnionId').val()})">导出Excel</button>
</fieldset>
<fieldset><legend>添加/编辑（编号为空时添加）</legend>
	<form id="f">
	编号 <input name="id" size="4"> 联盟ID* <input name="unionId" size="5"> 子联盟ID* <input name="childUnionId" size="5"> AppName* <input name="appName">
	KindID <input name="kindId" size="5" value="0"> 大厅最低版本 <input name="lobbyVersion" size="8"><br>
	房卡出售 <select name="roomKey"><option value="0">关</option><option value="1">开</option></select>
	普通房 <select name="normalRoom"><option value="1">是</option><option value="0">否</option></select>
	包厢 <select name="privateRoom"><option value="0">否</option><option value="1">是</option></select>
	比赛 <select name="matchRoom"><option value="0">否</option><option value="1">是</option></select>
	企业包 <select name="entFlag"><option value="0">否</option><option value="1">是</option></select>
	显示类型 <select name="viewType"><option value="0">只普通场</option><option value="1">比赛+普通场（包厢在普通场上面）</option><option value="2">比赛+普通场（包厢在比赛下面）</option></select><br>
	房卡出售提示 <input name="roomKeySellNotice"> 单款版本 <input name="packageVersion" size="8"> 单款地址 <input name="packageUrl">
	资源版本 <input name="resVersion" size="6"> 资源地址 <input name="resUrl"> 广告地址 <input name="advUrl"> 分享标题 <input name="sharedTitle">
	<button type="button" onclick="save()">保存</button></form>
</fieldset>
<table id="list" class="display">
	<thead><tr><th>编号</th><th>联盟</th><th>子联盟</th><th>AppName</th><th>KindID</th><th>房卡</th><th>普通/包厢/比赛</th><th>单款版本</th><th>资源版本</th><th>显示类型</th><th>启用</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
var table = grid('#list', 'union/game/config/query', ['id', 'unionId', 'childUnionId', 'appName', 'kindId',
	{mData: 'roomKey', mRender: function (v) { return v == 0 ? '关' : '开'; }},
	{mData: null, mRender: function (d, t, r) { return r.normalRoom + '/' + r.privateRoom + '/' + r.matchRoom; }},
	'packageVersion', 'resVersion', 'viewType', {mData: 'enable', mRender: function (v) { return v == 1 ? '是' : '否'; }},
	{mData: null, mRender: function (d, t, r) {
		rows[r.id] = r;
		return '<button onclick="edit(' + r.id + ')">编辑</button> <button onclick="toggle(' + r.id + ')">' + (r.enable == 1 ? '停用' : '启用')
			+ '</button> <button onclick="del(' + r.id + ')">删除</button>'; }}],
	function () { return {unionId: $('#qUnionId').val(), childUnionId: $('#qChildUnionId').val()}; });
function edit(id) { $.each(rows[id], function (k, v) { $('#f [name=' + k + ']').val(v); }); }
function save() {
	var d = formData('#f');
	if (d.id) { postJson('union/game/config/update', d, done); } else { delete d.id; postJson('union/game/config/save', d, done); }
}
function done(r) { show(r); table.fnDraw(); }
function toggle(id) { post('union/game/config/enable', {id: id}, done); }
function del(id) { if (confirm('删除 ' + id + '?')) { post('union/game/config/delete', {id: id}, done); } }
</script>
</body>
</html>
