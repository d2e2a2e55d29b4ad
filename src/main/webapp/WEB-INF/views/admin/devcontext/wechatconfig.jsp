<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>微信公众号配置</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>微信公众号配置</h3>
<form id="search" onsubmit="table.fnDraw(); return false">
	AppID <input name="appid"> <button>查询</button>
</form>
<fieldset><legend>新增 / 修改（选中一行“修改”后保存）</legend>
<form id="cfgForm" onsubmit="return false">
	<input type="hidden" name="id">
	AppID <input name="appid"> AppSecret <input name="appsecret"><br>
	商户号 <input name="partnerid"> 商户密钥 <input name="partnerkey"> 备注 <input name="desc">
	<button onclick="save()">保存</button> <button onclick="clearForm()">清空</button>
</form>
</fieldset>
<table id="cfgs" class="display">
	<thead><tr><th>ID</th><th>AppID</th><th>AppSecret</th><th>商户号</th><th>商户密钥</th><th>备注</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
var table = grid('#cfgs', 'wechatconfig/query', ['id', 'appid', 'appsecret', 'partnerid', 'partnerkey', 'desc',
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row;
		return '<button onclick="edit(' + id + ')">修改</button> <button onclick="removeRow(' + id + ')">删除</button>'; }}],
	function () { return formData('#search'); });
function edit(id) {
	$.each(rows[id], function (k, v) { $('#cfgForm [name=' + k + ']').val(v); });
}
function clearForm() {
	$('#cfgForm input').val('');
}
function save() {
	var d = formData('#cfgForm');
	post(d.id ? 'wechatconfig/update' : 'wechatconfig/insert', d, function (r) { show(r); clearForm(); table.fnDraw(); });
}
function removeRow(id) {
	if (confirm('删除 ' + id + '?')) { post('wechatconfig/delete', {id: id}, function (r) { show(r); table.fnDraw(); }); }
}
</script>
</body>
</html>
