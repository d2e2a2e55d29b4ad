<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>命令服务器</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>命令服务器</h3>
<fieldset><legend>添加/修改（编号为空时添加）</legend>
	编号 <input id="id" size="4"> 类型 <select id="type"><option value="0">大厅</option><option value="1">房间</option></select>
	外网IP <input id="wanip"> 内网IP <input id="lanIP"> 端口 <input id="port" size="6">
	<select id="disable"><option value="0">启用</option><option value="1">停用</option></select>
	<button onclick="save()">保存</button>
</fieldset>
<table id="list" class="display">
	<thead><tr><th>编号</th><th>类型</th><th>外网IP</th><th>内网IP</th><th>端口</th><th>状态</th><th>操作</th></tr></thead>
</table>
<fieldset><legend>向服务器推送</legend>
	<form id="cmd">服务器 <input name="sip" value="<%= com.k3k.unplat.utils.AppConfig.getValue("loginserver.host") %>"> 端口 <input name="port" size="6" value="<%= com.k3k.unplat.utils.AppConfig.getValue("loginserver.port") %>">
	<select name="module" onchange="$('#act').val(this.value == 'logincache' ? 'delcache' : 'update')">
		<option value="unionconfig">联盟配置（编号=联盟ID）</option><option value="logincache">清除登录缓存</option></select>
	<input name="act" id="act" value="update" size="8" title="unionconfig: add/update; logincache: delcache">
	编号 <input name="keyid" size="5" value="1"> 用户ID <input name="userid" size="8">
	<button type="button" onclick="$.get(ctx + '/union/profile', formData('#cmd'), function (t) { $('#cmdmsg').text(t); }, 'text')">推送</button></form>
	<b id="cmdmsg"></b>
</fieldset>
<script>
var table = grid('#list', 'serverconfig/query', ['autoId', {mData: 'type', mRender: function (t) { return t == 1 ? '房间' : '大厅'; }},
	'wanIp', 'lanIp', 'port', {mData: 'disable', mRender: function (d) { return d ? '停用' : '启用'; }},
	{mData: null, mRender: function (d, t, r) {
		return '<button onclick=\'edit(' + JSON.stringify(r) + ')\'>编辑</button> <button onclick="del(' + r.autoId + ')">删除</button>'; }}]);
function edit(r) { $('#id').val(r.autoId); $('#type').val(r.type); $('#wanip').val(r.wanIp); $('#lanIP').val(r.lanIp); $('#port').val(r.port); $('#disable').val(r.disable ? 1 : 0); }
function save() {
	var p = {type: $('#type').val(), wanip: $('#wanip').val(), lanIP: $('#lanIP').val(), port: $('#port').val(), disable: $('#disable').val()};
	if ($('#id').val()) { p.id = $('#id').val(); post('serverconfig/update', p, done); } else { post('serverconfig/insert', p, done); }
}
function done(r) { show(r); table.fnDraw(); }
function del(id) { if (confirm('删除服务器 ' + id + '?')) { post('serverconfig/delete', {id: id}, done); } }
</script>
</body>
</html>
