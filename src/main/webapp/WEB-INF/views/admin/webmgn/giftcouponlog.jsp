<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>礼券兑换订单</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>礼券兑换订单</h3>
<fieldset><legend>查询</legend>
	状态 <select id="iseffective"><option value="">全部</option><option value="1">有效交易</option><option value="0">已退币</option></select>
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="orders" class="display">
	<thead><tr><th>ID</th><th>订单号</th><th>用户ID</th><th>昵称</th><th>商品</th><th>数量</th><th>礼券</th><th>金币</th><th>姓名</th><th>电话</th>
		<th>身份证</th><th>地址</th><th>QQ</th><th>IP</th><th>时间</th><th>状态</th><th>操作</th></tr></thead>
</table>
<script>
var table = grid('#orders', 'giftcouponlog/query', ['id', 'orderserial', 'userid', 'nickname', 'goodsname', 'goodscount', 'couponnum', 'score',
	'truename', 'phone', 'sfz', 'homeaddr', 'qq', 'ips', 'date', 'iseffectiveStr',
	{mData: 'id', mRender: function (id, t, row) {
		return row.iseffective === '1' ? '<button onclick="refund(' + id + ', ' + row.userid + ')">退币</button>' : '';
	}}], function () {
	return {iseffective: $('#iseffective').val()};
});
function refund(id, userid) {
	if (confirm('把订单 ' + id + ' 的金币退回用户 ' + userid + ' 的保险柜?')) {
		post('giftcouponlog/update', {id: id, userid: userid}, function (r) { show(r); table.fnDraw(); });
	}
}
</script>
</body>
</html>
