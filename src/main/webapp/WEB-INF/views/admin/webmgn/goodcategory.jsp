<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>商品类别</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>商品类别</h3>
<fieldset><legend>新增类别</legend>
	<form id="cate" onsubmit="add(); return false;">
	名称 <input name="goodcatename">
	上级 <select name="topcateid"><option value="0">（顶级类别）</option>
		<c:forEach items="${topcate}" var="t"><option value="${t.id}">${fn:escapeXml(t.goodcatename)}</option></c:forEach></select>
	排序 <input name="sortid" value="0" size="4">
	<button>新增</button>
	</form>
</fieldset>
<fieldset><legend>查询</legend>
	上级类别 <select id="topcateid"><option value="0">全部</option>
		<c:forEach items="${topcate}" var="t"><option value="${t.id}">${fn:escapeXml(t.goodcatename)}</option></c:forEach></select>
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="cates" class="display">
	<thead><tr><th>ID</th><th>名称</th><th>上级ID</th><th>排序</th><th>操作</th></tr></thead>
</table>
<script>
var table = grid('#cates', 'goodscategory/query', ['id', 'goodcatename', 'topcateid', 'sortid',
	{mData: 'id', mRender: function (id) { return '<button onclick="del(' + id + ')">删除</button>'; }}], function () {
	return {topcateid: $('#topcateid').val()};
});
function add() {
	postJson('goodscategory/add', formData('#cate'), function (r) { show(r); table.fnDraw(); });
}
function del(id) {
	if (confirm('删除类别 ' + id + '?')) { post('goodscategory/delete', {id: id}, function (r) { show(r); table.fnDraw(); }); }
}
</script>
</body>
</html>
