<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>推广网站</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>推广网站</h3>
<table id="sites" class="display">
	<thead><tr><th>ID</th><th>网站名称</th><th>域名</th><th>联盟</th><th>统计代码</th><th>操作</th></tr></thead>
</table>

<fieldset><legend>新增 / 修改网站</legend>
<form id="siteForm" onsubmit="return false">
	ID <input name="autoId" size="4" readonly> 网站名称 <input name="siteName"> 域名 <input name="siteDomain">
	联盟 <select name="unionId"></select><br>
	统计代码 <textarea name="statisCode" rows="2" cols="90"></textarea><br>
	<button onclick="postJson('site/save', formData('#siteForm'), function (r) { show(r); location.reload(); })">保存</button>
	<button onclick="$('#siteForm')[0].reset()">清空(新增)</button>
</form>
</fieldset>

<script>
var rows = {};
function esc(v) { return $('<div>').text(v || '').html(); }
$.getJSON(ctx + '/site/initPage', function (list) {
	$.each(list, function (i, u) { $('#siteForm [name=unionId]').append($('<option>').val(u.key).text(u.key + ' ' + u.value)); });
});
grid('#sites', 'site/query', ['autoId', 'siteName', 'siteDomain', 'unionName',
	{mData: 'statisCode', mRender: function (v) { return '<code>' + esc(v) + '</code>'; }},
	{mData: 'autoId', mRender: function (v, t, r) {
		rows[v] = r;
		return '<button onclick="edit(\'' + v + '\')">修改</button> <button onclick="removeSite(\'' + v + '\')">删除</button>';
	}}]);
function edit(id) {
	$.each(rows[id], function (k, v) { $('#siteForm [name=' + k + ']').val(v); });
}
function removeSite(id) {
	if (confirm('删除网站 ' + id + '?')) {
		post('site/remove', {autoId: id}, function (r) { show(r); location.reload(); });
	}
}
</script>
</body>
</html>
