<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>道具/物品兑换审核</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>道具/物品兑换审核</h3>
<form id="filter" onsubmit="list.fnDraw(); return false">
	状态 <select name="status"><option value="">全部</option><option value="0">待审核</option><option value="1">通过</option><option value="2">拒绝</option></select>
	游戏 <select name="kindId" class="games"></select> 玩家ID <input name="userId" size="8"> 订单号 <input name="orderId" size="10">
	手机号 <input name="mobileNum" size="11"> 物品 <input name="goodsName" size="10"> 金额 <input name="goodsMoney" size="5"><br>
	申请日期 <input name="startDate" size="10"> 至 <input name="endDate" size="10">
	审核日期 <input name="apprStartDate" size="10"> 至 <input name="apprEndDate" size="10"> <button>查询</button>
</form>
<p id="footer"></p>
<table id="list" class="display">
	<thead><tr><th>ID</th><th>订单号</th><th>玩家ID</th><th>游戏</th><th>物品</th><th>金额</th><th>手机号</th><th>申请时间</th><th>状态</th>
		<th>审核人</th><th>审核时间</th><th>审核结果</th><th>说明</th><th>操作</th></tr></thead>
</table>
<h4>玩家充值情况 <span id="who"></span></h4>
<table id="detail" class="display">
	<thead><tr><th>玩家ID</th><th>游戏ID</th><th>充值次数</th><th>充值总额</th><th>单笔最大</th></tr></thead>
</table>
<script>
var rows = {}, who = {userId: '', kindId: ''};
function time(ms) { return ms ? new Date(ms).toLocaleString() : ''; }
$.getJSON(ctx + '/payment/initpage', function (r) { options('.games', r.game, '全部'); });
var list = gridf('#list', 'propinfo/query', ['id', 'orderId', 'userId', 'gameText', 'goodsName', 'goodsMoney', 'mobileNum', {mData: 'actionTime', mRender: time},
	{mData: 'status', mRender: function (s) { return {'0': '待审核', '1': '通过', '2': '拒绝'}[s] || s; }}, 'approver', {mData: 'approveTime', mRender: time},
	'approveResult', 'optionReason',
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row;
		return '<button onclick="view(' + id + ')">充值情况</button>' + (row.status == '0'
			? ' <button onclick="approve(' + id + ', \'1\')">通过</button> <button onclick="approve(' + id + ', \'2\')">拒绝</button>' : ''); }}],
	function () { return formData('#filter'); },
	function (j) { $('#footer').text('总计金额: ' + j.footer[0].goodsMoney + ', 共 ' + j.iTotalRecords + ' 条'); });
function approve(id, act) {
	var reason = prompt(act == '1' ? '通过说明' : '拒绝原因', '');
	if (reason == null) return;
	post('propinfo/approve', {id: id, act: act, optionReason: reason}, function (r) { show(r); list.fnDraw(); });
}
function view(id) { who = {userId: rows[id].userId, kindId: rows[id].kindId}; $('#who').text(who.userId + ' / ' + rows[id].gameText); detail.fnDraw(); }
var detail = grid('#detail', 'propinfo/viewdetail', ['userId', 'kindId', 'pnum', 'psum', 'pmax'], function () { return who; });
</script>
</body>
</html>
