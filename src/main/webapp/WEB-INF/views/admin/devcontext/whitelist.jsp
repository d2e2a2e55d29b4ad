<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>注册IP白名单</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>注册IP白名单</h3>
<fieldset><legend>新增</legend>
<form id="wlForm" onsubmit="return false">
	IP <input name="regip"> 描述 <input name="desc">
	<button onclick="postJson('devcontext/whitelist/add', formData('#wlForm'), function (r) { show(r); table.fnDraw(); })">新增</button>
</form>
</fieldset>
<table id="wl" class="display">
	<thead><tr><th>ID</th><th>IP</th><th>描述</th><th>添加时间</th><th>操作</th></tr></thead>
</table>
<script>
var table = grid('#wl', 'devcontext/whitelist/query', ['id', 'regip', 'desc',
	{mData: 'addtime', mRender: function (t) { return t ? new Date(t).toLocaleString() : ''; }},
	{mData: 'id', mRender: function (id) { return '<button onclick="removeRow(' + id + ')">删除</button>'; }}]);
function removeRow(id) {
	if (confirm('删除 ' + id + '?')) { post('devcontext/whitelist/delete', {id: id}, function (r) { show(r); table.fnDraw(); }); }
}
</script>
</body>
</html>
