<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>商品管理</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>商品管理</h3>
<fieldset><legend>新增 / 修改商品（ID 为空时新增）</legend>
	<form id="goods" onsubmit="save(); return false;">
	ID <input name="id" size="4" readonly>
	名称 <input name="goodsname"> 简介 <input name="goodintros">
	类别 <select name="categoryid"><c:forEach items="${cate}" var="c"><option value="${c.id}">${fn:escapeXml(c.goodcatename)}</option></c:forEach></select>
	<br>价格(金币) <input name="costmoney" size="8"> 发放方式 <input name="postmethods" size="6"> 渠道号 <input name="unionid" size="4">
	上架 <select name="states"><option value="1">是</option><option value="0">否</option></select>
	库存 <input name="stockquantity" size="5"> 已兑换 <input name="costcount" value="0" size="5">
	<button>保存</button> <button type="button" onclick="$('#goods')[0].reset()">清空</button>
	</form>
</fieldset>
<fieldset><legend>查询</legend>
	类别 <select id="categoryid"><option value="0">全部</option>
		<c:forEach items="${cate}" var="c"><option value="${c.id}">${fn:escapeXml(c.goodcatename)}</option></c:forEach></select>
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="list" class="display">
	<thead><tr><th>ID</th><th>名称</th><th>简介</th><th>类别</th><th>价格</th><th>发放方式</th><th>渠道号</th><th>上架</th><th>库存</th><th>已兑换</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
var table = grid('#list', 'goods/query', ['id', 'goodsname', 'goodintros', 'goodcatename', 'costmoney', 'postmethods', 'unionid', 'cstate',
	'stockquantity', 'costcount',
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row; return '<button onclick="edit(' + id + ')">修改</button>'; }}], function () {
	return {categoryid: $('#categoryid').val()};
});
function edit(id) {
	var f = $('#goods'), r = rows[id];
	$.each(['id', 'goodsname', 'goodintros', 'categoryid', 'costmoney', 'postmethods', 'unionid', 'states', 'stockquantity', 'costcount'],
		function (i, k) { f.find('[name=' + k + ']').val(r[k]); });
}
function save() {
	var o = formData('#goods');
	var type = o.id ? 2 : 1;
	if (!o.id) { delete o.id; }
	postJson('goods/save?type=' + type, o, function (r) { show(r); table.fnDraw(); });
}
</script>
</body>
</html>
