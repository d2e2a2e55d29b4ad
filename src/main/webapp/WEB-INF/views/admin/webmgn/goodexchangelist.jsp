<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>商品兑换订单</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>商品兑换订单</h3>
<fieldset><legend>查询</legend>
	状态 <select id="states"><option value="10">全部</option><option value="0">未处理</option><option value="1">处理中</option><option value="2">已完成</option><option value="3">无效请求</option></select>
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="orders" class="display">
	<thead><tr><th>ID</th><th>商品</th><th>用户ID</th><th>游戏ID</th><th>账号</th><th>昵称</th><th>花费金币</th><th>兑换前/后金币</th><th>姓名</th><th>电话</th>
		<th>QQ</th><th>地址</th><th>卡号</th><th>时间</th><th>状态</th><th>处理</th></tr></thead>
</table>
<script>
var table = grid('#orders', 'goodsexchange/query', ['id', 'goodsname', 'userid', 'gameId', 'account', 'nickName', 'costscore',
	{mData: 'oldscore', mRender: function (v, t, row) { return row.oldscore + ' / ' + row.newscore; }},
	'truename', 'phone', 'qq', 'addr', 'cardserials', 'date', 'cstate',
	{mData: 'id', mRender: function (id) {
		return $.map([[0, '未处理'], [1, '处理中'], [2, '已完成'], [3, '无效']], function (s) {
			return '<button onclick="setState(' + id + ', ' + s[0] + ')">' + s[1] + '</button>';
		}).join(' ');
	}}], function () {
	return {states: $('#states').val()};
});
function setState(id, s) {
	post('goodsexchange/update', {id: id, states: s}, function (r) { show(r); table.fnDraw(); });
}
</script>
</body>
</html>
