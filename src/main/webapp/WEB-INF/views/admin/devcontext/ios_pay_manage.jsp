<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>iOS支付管理</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>iOS内购商品</h3>
<form id="pForm" onsubmit="return false">
	商品ID <input name="productId"> 金额 <input name="amount" size="8">
	<button onclick="postJson('pay/manage/ios/product/add', formData('#pForm'), function (r) { show(r); products.fnDraw(); })">添加</button>
</form>
<table id="products" class="display">
	<thead><tr><th>ID</th><th>商品ID</th><th>金额</th><th>操作</th></tr></thead>
</table>
<h3>iOS BundleID</h3>
<form id="bForm" onsubmit="return false">
	BundleID <input name="bundleId" size="40">
	<button onclick="postJson('pay/manage/ios/bundle/add', formData('#bForm'), function (r) { show(r); bundles.fnDraw(); })">添加</button>
</form>
<table id="bundles" class="display">
	<thead><tr><th>ID</th><th>BundleID</th><th>操作</th></tr></thead>
</table>
<script>
var products = grid('#products', 'pay/manage/ios/product/list', ['id', 'productId', 'amount',
	{mData: 'id', mRender: function (id) { return '<button onclick="removeRow(\'product\', ' + id + ')">删除</button>'; }}]);
var bundles = grid('#bundles', 'pay/manage/ios/bundle/list', ['id', 'bundleId',
	{mData: 'id', mRender: function (id) { return '<button onclick="removeRow(\'bundle\', ' + id + ')">删除</button>'; }}]);
function removeRow(kind, id) {
	if (confirm('删除 ' + id + '?')) {
		post('pay/manage/ios/' + kind + '/delete', {id: id}, function (r) { show(r); products.fnDraw(); bundles.fnDraw(); });
	}
}
</script>
</body>
</html>
