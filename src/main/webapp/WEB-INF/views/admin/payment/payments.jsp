<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>充值订单</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>充值订单</h3>
<form id="filter" onsubmit="orders.fnDraw(); return false">
	日期 <input name="sdate" size="10"> 至 <input name="edate" size="10">
	游戏 <select name="kindid" class="games"></select> 支付SDK <select name="channelid" class="sdks"></select>
	平台 <select name="platid" class="plats"></select>
	状态 <select name="tradestatus"><option value="">全部</option><option value="1">成功</option><option value="0">未支付</option><option value="3">失败</option></select><br>
	玩家ID <input name="userid" size="8"> 请求号 <input name="reqid" size="10"> 订单号 <input name="orderserial" size="10">
	金额 <input name="tpaymoney" size="6"> iOS设备标识 <input name="iosUniqueIdent" size="12"><br>
	业务渠道 <select name="bizChannelId" class="bcs"></select> 运营商 <input name="unionid" size="5"> 子运营商 <input name="childunid" size="5">
	(按 <select name="invoicType"><option value="1">充值运营商</option><option value="2">注册运营商</option></select>)
	<button>查询</button>
</form>
<p id="footer"></p>
<table id="orders" class="display">
	<thead><tr><th>ID</th><th>请求号</th><th>订单号</th><th>玩家ID</th><th>游戏</th><th>金额</th><th>金币</th><th>支付SDK</th><th>平台</th>
		<th>运营商</th><th>子运营商</th><th>渠道</th><th>状态</th><th>时间</th><th>登录服同步</th><th>设备</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
$.getJSON(ctx + '/payment/initpage', function (r) {
	options('.games', r.game, '全部'); options('.sdks', r.paysdk, '全部'); options('.plats', r.plat, '全部'); options('.bcs', r.bc, '全部');
});
var orders = gridf('#orders', 'payment/query', ['id', 'reqid', 'orderserial', 'userid', 'gameText', 'tpaymoney', 'score', 'channelName', 'platName',
	'unionid', 'childunid', 'channelDesc', {mData: 'tradestatus', mRender: function (s) { return {'1': '成功', '0': '未支付', '3': '失败'}[s] || s; }},
	'addtimeFormat', {mData: 'loginServerResult', mRender: function (v, t, row) { return (v || '') + ' ' + (row.loginServerMessage || ''); }}, 'paydevicetype',
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row;
		return row.tradestatus == '1' ? '' : '<button onclick="approve(\'' + id + '\')">审核通过</button>'; }}],
	function () { return formData('#filter'); },
	function (j) { var f = j.footer[0]; $('#footer').text('总计: ' + f.tpaymoney + ' 元, 金币 ' + f.score + ', ' + f.channelName + ' ' + f.unionid + ', 共 ' + j.iTotalRecords + ' 笔'); });
function approve(id) {
	var o = rows[id], biz = o.unionid ? '' : prompt('订单没有运营商，请输入业务渠道ID', '');
	if (!confirm('人工审核通过订单 ' + o.orderserial + ' (玩家 ' + o.userid + ', ' + o.tpaymoney + ' 元)?')) return;
	postJson('payment/approveOrder', {id: id, userid: o.userid, kindid: o.kindid, bizChannelId: biz || ''}, function (r) { show(r); orders.fnDraw(); });
}
</script>
</body>
</html>
