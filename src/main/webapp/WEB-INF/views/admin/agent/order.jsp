<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>代理商购买记录</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>代理商购买记录</h3>
<form id="filter" onsubmit="table.fnDraw(); return false">
	姓名/手机号 <input name="keyword"> 日期 <input name="sdate" type="date"> 至 <input name="edate" type="date"> <button>查询</button>
</form>
<table id="list" class="display">
	<thead><tr><th>订单号</th><th>第三方订单号</th><th>代理商</th><th>手机号</th><th>道具</th><th>数量</th><th>金额</th><th>支付方式</th><th>状态</th><th>日期</th></tr></thead>
</table>
<script>
var table = grid('#list', 'agent/queryOrder', ['cp_order', 'th_order', 'name', 'phonenum', 'prop', 'propnum', 'amount', 'channel', 'state', 'addtime'],
	function () { return formData('#filter'); });
</script>
</body>
</html>
