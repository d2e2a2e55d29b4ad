<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联运结算记录</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联运结算记录</h3>
<form id="filter" onsubmit="table.fnDraw(); return false">
	联盟ID <input name="unionId" size="4"> 结算日期 <input name="startDate" type="date"> 至 <input name="endDate" type="date"> <button>查询</button>
</form>
<table id="list" class="display">
	<thead><tr><th>ID</th><th>联盟</th><th>二级推广</th><th>开始</th><th>结束</th><th>应付</th><th>实付</th><th>结算时间</th><th>操作</th></tr></thead>
</table>
<fieldset><legend>结算</legend>
<form id="form" onsubmit="return false">
	联盟ID <input name="unionId" size="4"> 二级推广ID <input name="childUnId" size="4">
	日期 <input name="startDate" type="date"> 至 <input name="endDate" type="date">
	<button onclick="detail()">查看明细</button><br>
	应付 <input name="shouldPay" size="8"> 实付 <input name="realPay" size="8"> <button onclick="invoice()">结算</button>
</form>
<table border="1" id="detail"><tr><th>通道</th><th>记录数</th><th>金额</th><th>手续费%</th><th>可分成</th></tr></table>
</fieldset>
<script>
var table = grid('#list', 'invoic_pc/query', ['autoId', 'unionName', 'childUnName', 'startDate', 'endDate', 'shouldPayFormat', 'realPayFormat', 'dateId',
	{mData: 'autoId', mRender: function (id) { return '<button onclick="update(' + id + ')">修改</button><button onclick="removeRow(' + id + ')">删除</button>'; }}],
	function () { return formData('#filter'); });
function detail() {
	post('invoic_pc/paydetail', formData('#form'), function (r) {
		$('#detail tr:gt(0)').remove();
		$.each(r.aaData.concat(r.footer), function (i, s) {
			$('#detail').append($('<tr>').append($.map(['channelName', 'num', 'sumFormat', 'channelPercent', 'paymentFormat'], function (c) { return $('<td>').text(s[c] == null ? '' : s[c]); })));
		});
		var total = r.footer[0].payments;
		$('#form [name=shouldPay]').val(total == null ? '' : (+total).toFixed(2));
	});
}
function invoice() {
	postJson('invoic_pc/invoicing', filled(formData('#form')), function (r) { show(r); table.fnDraw(); });
}
function update(id) {
	var should = prompt('应付金额'), real = prompt('实付金额');
	if (should != null && real != null) { postJson('invoic_pc/update', {autoId: id, shouldPay: should, realPay: real}, function (r) { show(r); table.fnDraw(); }); }
}
function removeRow(id) {
	if (confirm('删除结算记录 ' + id + '?')) { postJson('invoic_pc/remove', {autoId: id}, function (r) { show(r); table.fnDraw(); }); }
}
</script>
</body>
</html>
