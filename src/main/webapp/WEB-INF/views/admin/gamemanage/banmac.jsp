<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>机器码封禁</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>机器码封禁</h3>
<fieldset><legend>查询</legend>机器码 <input id="mac"> <button onclick="table.fnDraw()">查询</button></fieldset>
<fieldset><legend>添加/修改</legend>
	编号 <input id="id" size="5" placeholder="修改时填"> 机器码 <input id="strmac"> 原因 <input id="reason">
	<button onclick="post('banmac/insert', {strmac: $('#strmac').val(), reason: $('#reason').val()}, done)">添加</button>
	<button onclick="post('banmac/update', {id: $('#id').val(), strmac: $('#strmac').val()}, done)">修改机器码</button>
</fieldset>
<table id="list" class="display">
	<thead><tr><th>编号</th><th>机器码</th><th>原因</th><th>操作员</th><th>时间</th><th>操作</th></tr></thead>
</table>
<script>
var table = grid('#list', 'banmac/query', ['autoId', 'michineSerial', 'banReason', 'username', 'handletime',
	{mData: 'autoId', mRender: function (id) { return '<button onclick="del(' + id + ')">解封</button>'; }}],
	function () { return {mac: $('#mac').val()}; });
function done(r) { show(r); table.fnDraw(); }
function del(id) { if (confirm('解封 ' + id + '?')) { post('banmac/delete', {id: id}, done); } }
</script>
</body>
</html>
