<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>支付请求</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>支付请求</h3>
<form id="filter" onsubmit="table.fnDraw(); return false">
	游戏ID <input name="gameid" size="8"> 订单号(前缀) <input name="ordersnumber" size="12">
	通道 <select name="channelid"><option value="">全部</option></select>
	<button>查询</button>
</form>
<table id="list" class="display">
	<thead><tr><th>ID</th><th>用户ID</th><th>订单号</th><th>通道</th><th>联盟</th><th>金额</th><th>时间</th></tr></thead>
</table>
<script>
function fmt(ms) { return ms ? new Date(ms).toLocaleString() : ''; }
$.getJSON(ctx + '/pay/request/init', function (list) {
	$.each(list, function (i, o) { $('select[name=channelid]').append($('<option>').val(o.id).text(o.text)); });
});
var table = grid('#list', 'pay/request/query', ['id', 'userid', 'ordersnumber', 'channelName', 'unionName', 'paymoney',
	{mData: 'addtime', mRender: fmt}], function () { return formData('#filter'); });
</script>
</body>
</html>
