<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联运充值记录</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联运充值记录</h3>
<p>类别: <a href="${ctx}/pay/paylist?channelType=">实体卡(通道12)</a> | <a href="${ctx}/pay/paylist?channelType=newer">新手卡(通道13)</a>
	| <a href="${ctx}/pay/paylist?channelType=other">其他通道</a> （当前: <b>${empty channelType ? '实体卡' : channelType}</b>）</p>
<form id="filter" onsubmit="table.fnDraw(); return false">
	<input type="hidden" name="channelType" value="${channelType}">
	用户ID <input name="userId" size="6"> 订单号 <input name="orderSerial" size="10">
	<c:if test="${channelType == 'other'}">通道 <select name="channelId"><option value="">全部</option></select></c:if>
	实体卡分类 <select name="entityType"><option value="">全部</option><option value="1">非k开头</option><option value="2">k开头</option></select>
	时间 <input name="startDate" type="date"> 至 <input name="endDate" type="date"><br>
	二级推广ID <input name="inputChildUnionId" size="4">
	排序 <select name="sort"><option value="">无</option><option value="addTimeFormat">充值时间</option><option value="childUnionId">二级推广</option>
		<option value="payFormat">金额</option></select>
	<select name="order"><option value="asc">升序</option><option value="desc">降序</option></select>
	<button>查询</button>
</form>
<table id="list" class="display">
	<thead><tr><th>游戏ID</th><th>昵称</th><th>用户ID</th><th>联盟</th><th>二级推广</th><th>通道</th><th>订单号</th><th>金额</th><th>充值时间</th></tr></thead>
	<tfoot><tr><th>总计</th><th colspan="6"></th><th id="totalPay"></th><th></th></tr></tfoot>
</table>
<script>
$.getJSON(ctx + '/channel/list', function (r) {
	$.each(r.channel, function (i, c) { $('select[name=channelId]').append($('<option>').val(c.id).text(c.text)); });
});
var table = $('#list').dataTable({bServerSide: true, bProcessing: true, bFilter: false, bSort: false,
	sAjaxSource: ctx + '/pay/query', sServerMethod: 'POST',
	aoColumns: $.map(['gameId', 'nickName', 'userId', 'unionId', 'childUnionId', 'channelName', 'orderSerial', 'payFormat', 'addTimeFormat'],
		function (c) { return {mData: c, sDefaultContent: ''}; }),
	fnServerParams: function (aoData) { $.each(formData('#filter'), function (k, v) {
		aoData.push({name: k, value: k == 'endDate' && v ? v + ' 23:59:59' : v}); }); },
	fnServerData: function (url, data, callback) {
		$.post(url, data, function (r) { $('#totalPay').text(r.footer[0].payMoney || 0); callback(r); }, 'json');
	}});
</script>
</body>
</html>
