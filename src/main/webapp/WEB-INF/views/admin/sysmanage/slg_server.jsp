<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>SLG登录服务器</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>SLG登录服务器</h3>
<fieldset><legend>新增</legend>
<form id="addForm" onsubmit="return false">
	IP <input name="ip"> 端口 <input name="port" size="6">
	<button onclick="postJson('server/save', formData('#addForm'), function (r) { show(r); table.fnDraw(); })">新增</button>
</form>
</fieldset>
<table id="servers" class="display">
	<thead><tr><th>ID</th><th>IP</th><th>端口</th><th>备注</th><th>操作</th></tr></thead>
</table>
<script>
var table = grid('#servers', 'server/query', ['id', 'ip', 'port', 'remark',
	{mData: 'id', mRender: function (id) { return '<button onclick="removeServer(' + id + ')">删除</button>'; }}]);
function removeServer(id) {
	if (confirm('删除服务器 ' + id + '?')) {
		post('server/remove', {id: id}, function (r) { show(r); table.fnDraw(); });
	}
}
</script>
</body>
</html>
