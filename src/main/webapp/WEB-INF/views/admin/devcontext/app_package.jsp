<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应用打包</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>应用打包</h3>
<fieldset><legend>打包请求</legend>
<form id="pkgForm" onsubmit="return false">
	平台 <select name="platform" id="pfSel"></select> 渠道 <select name="channel" id="chSel"></select>
	游戏 <select name="game" id="gamSel"></select> AppID <input name="appId" size="10"><br>
	联盟ID <input name="unionId" size="6"> 子联盟ID <input name="childUnionId" size="6">
	VersionCode <input name="versionCode" size="6"> VersionName <input name="versionName" size="8" placeholder="1.0.0">
	显示名称 <input name="displayName" size="10"><br>
	BundleID(iOS) <input name="bundleId" size="20"> PackageName(Android) <input name="packageName" size="20">
	KeyStore <input name="keyStore" size="4"><br>
	预装列表 <input name="preInstall" size="30" placeholder="逗号分隔"> 包含列表 <input name="include" size="30" placeholder="逗号分隔"><br>
	Master <select name="master"><option>0</option><option>1</option></select>
	Debug <select name="debug"><option>0</option><option>1</option></select>
	Test <select name="test"><option>0</option><option>1</option></select>
	企业包 <select name="ent"><option>0</option><option>1</option></select>
	<button onclick="post('app/package/deferred', formData('#pkgForm'), function (r) { show(r); table.fnDraw(); })">提交打包</button>
</form>
</fieldset>
<p><button onclick="table.fnDraw()">刷新列表</button></p>
<table id="reqs" class="display">
	<thead><tr><th>ID</th><th>平台</th><th>渠道</th><th>游戏</th><th>联盟/子联盟</th><th>版本</th><th>显示名称</th><th>状态</th><th>操作人</th><th>请求时间</th><th>结果</th><th>下载</th></tr></thead>
</table>
<script>
var table = grid('#reqs', 'app/package/query', ['id', 'platform', 'channel', 'game',
	{mData: 'unionId', mRender: function (u, t, row) { return u + '/' + row.childUnionId; }},
	{mData: 'versionName', mRender: function (v, t, row) { return v + ' (' + row.versionCode + ')'; }},
	'displayName',
	{mData: 'state', mRender: function (s) { return s == 3 ? '已完成' : s == 2 ? '打包中' : s; }},
	'anchor',
	{mData: 'addTime', mRender: function (t) { return t ? new Date(t).toLocaleString() : ''; }},
	'message',
	{mData: 'downloadUrl', mRender: function (u) { return u ? '<a href="' + u + '">' + u + '</a>' : ''; }}]);
$.getJSON(ctx + '/app/package/initializer', function (r) {
	$.each([['#pfSel', r.pfArr], ['#chSel', r.chArr], ['#gamSel', r.gamArr]], function (i, p) {
		$.each(p[1], function (j, o) { $(p[0]).append($('<option>').val(o.id).text(o.text)); });
	});
});
</script>
</body>
</html>
