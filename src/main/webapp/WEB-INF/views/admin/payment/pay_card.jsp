<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>用户充值记录</title><meta name="v" content="${_v}"></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>用户充值记录</h3>
<form id="filter" onsubmit="table.fnDraw(); return false">
	游戏ID <input name="gameid" size="8"> 用户ID <input name="userid" size="6"> 请求ID <input name="reqid" size="5">
	通道ID(逗号分隔) <input name="channelid" size="8"> 联盟ID <input name="unionid" size="4"><br>
	付款日期 <input id="sdate" type="date"> 至 <input id="edate" type="date">
	金额 <input name="lmoney" size="5"> 至 <input name="rmoney" size="5">
	<button>查询</button>
</form>
<table id="list" class="display">
	<thead><tr><th>ID</th><th>请求</th><th>游戏ID</th><th>帐号</th><th>昵称</th><th>支付金额</th><th>充值金额</th><th>游戏币</th><th>通道</th>
		<th>联盟</th><th>运营商订单号</th><th>通道订单号</th><th>通道返回</th><th>时间</th></tr></thead>
</table>
<script>
function fmt(ms) { return ms ? new Date(ms).toLocaleString() : ''; }
function range() { return $('#sdate').val() && $('#edate').val() ? $('#sdate').val() + '&' + $('#edate').val() : ''; }
var table = grid('#list', 'pay/card/query', ['id', 'reqid', 'gameid', 'accounts', 'nickname', 'tpaymoney', 'paymoney', 'score',
	'channelName', 'unionName', 'ordersnumber', 'orderserial', 'tradestatus', {mData: 'addtime', mRender: fmt}],
	function () { return $.extend(formData('#filter'), {regDateRange: range()}); });
</script>
</body>
</html>
