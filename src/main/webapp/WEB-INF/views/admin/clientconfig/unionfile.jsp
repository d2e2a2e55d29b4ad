<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联盟热更新文件</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联盟热更新文件</h3>
<fieldset><legend>添加联盟</legend>
	联盟 <select id="unionid"><c:forEach items="${unionwebconfig}" var="u"><option value="${u.id}">${fn:escapeXml(u.unionname)}[${u.id}]</option></c:forEach></select>
	或联盟ID <input id="unionid2" size="6">
	<button onclick="post('unionfile/insert', {unionid: $('#unionid2').val() || $('#unionid').val()}, done)">添加</button>
</fieldset>
<table id="list" class="display">
	<thead><tr><th>联盟ID</th><th>联盟</th><th>列表文件序号</th><th>房间文件序号</th><th>操作</th></tr></thead>
</table>
<script>
var table = grid('#list', 'unionfile/query', ['unionID', 'unionName', 'listFileID', 'roomFileID',
	{mData: 'unionID', mRender: function (id) { return '<button onclick="del(' + id + ')">删除</button>'; }}]);
function done(r) { show(r); table.fnDraw(); }
function del(id) { if (confirm('删除联盟 ' + id + '?')) { post('unionfile/delete', {id: id}, done); } }
</script>
</body>
</html>
